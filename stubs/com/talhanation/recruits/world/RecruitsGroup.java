// Stand-in for the Recruits mod's group of recruits.
package com.talhanation.recruits.world;

import java.util.UUID;

public class RecruitsGroup
{
    private final UUID uuid = UUID.randomUUID();

    public UUID getUUID() { return uuid; }
}
