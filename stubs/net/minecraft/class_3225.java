package net.minecraft;

import norverix.mixin.ServerPlayerGameModeAccessor;

/**
 * Stand-in for Minecraft's ServerPlayerInteractionManager. It implements the mod's accessor itself,
 * standing in for Mixin applying it.
 */
public class class_3225 implements ServerPlayerGameModeAccessor {
    public boolean field_14003;

    @Override
    public boolean getIsDestroyingBlock() { return field_14003; }
}
