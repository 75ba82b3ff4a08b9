/*
 * Registers the share_inventory boolean game rule under the together-forever namespace, with true
 * as its default; SHARE_INVENTORY stays null until register has run.
 */
package norverix;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.class_12279;
import net.minecraft.class_2960;

public class ModGameRules {
    /** While on, every chained group shares one inventory. */
    public static class_12279<Boolean> SHARE_INVENTORY;

    public static void register() {
        SHARE_INVENTORY = GameRuleBuilder.forBoolean(true).buildAndRegister(class_2960.method_60655("together-forever", "share_inventory"));
    }
}
