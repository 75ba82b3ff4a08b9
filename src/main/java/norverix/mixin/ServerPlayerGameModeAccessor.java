package norverix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import net.minecraft.class_3225;

/** Reads whether the player is breaking a block. */
@Mixin(class_3225.class)
public interface ServerPlayerGameModeAccessor {
    @Accessor("field_14003")
    boolean getIsDestroyingBlock();
}
