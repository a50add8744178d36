// Stand-in for Minecraft's entity: a position, a team, a glowing flag; the team colour is white.
package net.minecraft.world.entity;

public class Entity
{
    public double x, y, z;
    public String team;
    public boolean glowing;

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_7307_(Entity other) { return team != null && team.equals(other.team); }

    public boolean isCurrentlyGlowing() { return glowing; }

    public int getTeamColor() { return 0xFFFFFF; }
}
