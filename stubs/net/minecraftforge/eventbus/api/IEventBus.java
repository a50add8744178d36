// Stand-in for Forge's event bus (there an interface): calls the @SubscribeEvent methods that take the event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class IEventBus
{
    private final Map<Method, Object> listeners = new LinkedHashMap<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            // A class registers its static listeners, an object its instance ones.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) listeners.put(method, target);
        }
    }

    public void post(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Object> listener : listeners.entrySet()) {
            if (listener.getKey().getParameterTypes()[0].isInstance(event)) listener.getKey().invoke(listener.getValue(), event);
        }
    }
}
