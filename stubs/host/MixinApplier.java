// Stand-in for the host's applying of the mixins config args[0] lists: each @Inject at HEAD, cancellable, only.
package host;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.file.*;
import java.util.*;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class MixinApplier implements Opcodes
{
    private static final ClassLoader LOADER = MixinApplier.class.getClassLoader();
    private static final String CIR = Type.getInternalName(CallbackInfoReturnable.class);

    public static void main(String[] args) throws Exception {
        Map<?, ?> config = new Gson().fromJson(new InputStreamReader(LOADER.getResourceAsStream(args[0])), Map.class);
        for (Object name : (List<?>) config.get("client")) {
            String mixinName = (config.get("package") + "." + name).replace('.', '/');
            String targetName = ((List<Type>) value(find(read(mixinName, Map.of()).invisibleAnnotations, Mixin.class), "value")).get(0).getInternalName();
            ClassNode target = read(targetName, Map.of());
            if (target.methods.stream().anyMatch(m -> m.name.startsWith("handler$" + name + "$"))) continue; // woven already
            for (MethodNode handler : read(mixinName, Map.of(mixinName, targetName)).methods) {
                if (handler.name.equals("<init>")) continue;
                AnnotationNode inject = find(handler.visibleAnnotations, Inject.class);
                // Mixin accepts further @Inject elements; here exactly three must be given, six
                // entries in the name/value list.
                if (inject == null || inject.values.size() != 6 || !Boolean.TRUE.equals(value(inject, "cancellable"))
                        || !"HEAD".equals(value(((List<AnnotationNode>) value(inject, "at")).get(0), "value"))
                        || !handler.desc.equals("(L" + CIR + ";)V")) {
                    throw new IllegalStateException("unsupported mixin member " + mixinName + "." + handler.name);
                }
                handler.name = "handler$" + name + "$" + handler.name;
                for (Object method : (List<?>) value(inject, "method")) callFirst(target, handler, (String) method);
                target.methods.add(handler);
            }
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
            target.accept(writer);
            // Mixin transforms classes in memory as they load; this writes the woven class over
            // its .class file, which is why targets already holding a handler are skipped on later
            // runs.
            Files.write(Path.of(LOADER.getResource(targetName + ".class").toURI()), writer.toByteArray());
        }
    }

    private static void callFirst(ClassNode target, MethodNode handler, String name) {
        MethodNode method = target.methods.stream().filter(m -> m.name.equals(name)).findFirst().orElseThrow();
        Type returns = Type.getReturnType(method.desc);
        // Mixin also injects into static methods and into ones taking arguments or returning
        // objects or void; only non-static, no-argument, primitive-returning targets are woven
        // here.
        if ((method.access & ACC_STATIC) != 0 || !method.desc.startsWith("()") || returns.getSort() < Type.BOOLEAN || returns.getSort() > Type.DOUBLE) {
            throw new IllegalStateException("unsupported target " + target.name + "." + name + method.desc);
        }
        Label runOn = new Label();
        MethodNode head = new MethodNode();
        head.visitTypeInsn(NEW, CIR);
        head.visitInsn(DUP);
        head.visitLdcInsn(name);
        head.visitInsn(ICONST_1);
        head.visitMethodInsn(INVOKESPECIAL, CIR, "<init>", "(Ljava/lang/String;Z)V", false);
        head.visitInsn(DUP);
        head.visitVarInsn(ALOAD, 0);
        head.visitInsn(SWAP);
        head.visitMethodInsn(INVOKESPECIAL, target.name, handler.name, handler.desc, false);
        head.visitInsn(DUP);
        head.visitMethodInsn(INVOKEVIRTUAL, CIR, "isCancelled", "()Z", false);
        head.visitJumpInsn(IFEQ, runOn);
        head.visitMethodInsn(INVOKEVIRTUAL, CIR, "getReturnValue" + returns, "()" + returns, false);
        head.visitInsn(returns.getOpcode(IRETURN));
        head.visitLabel(runOn);
        head.visitInsn(POP);
        method.instructions.insert(head.instructions);
    }

    private static ClassNode read(String name, Map<String, String> renaming) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(LOADER.getResourceAsStream(name + ".class")).accept(new ClassRemapper(node, new SimpleRemapper(renaming)), 0);
        return node;
    }

    private static AnnotationNode find(List<AnnotationNode> annotations, Class<?> type) {
        return annotations == null ? null : annotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        int i = annotation.values.indexOf(key);
        return i < 0 ? null : annotation.values.get(i + 1);
    }
}
