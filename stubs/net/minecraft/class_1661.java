package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots, then four armour slots and the off hand. */
public class class_1661 {
    private final List<class_1799> slots = new ArrayList<>(Collections.nCopies(41, class_1799.field_8037));
    public int selectedSlot;

    public int method_5439() { return slots.size(); }
    public class_1799 method_5438(int slot) { return slots.get(slot); }
    public void method_5447(int slot, class_1799 stack) { slots.set(slot, stack); }
    public void method_5448() { Collections.fill(slots, class_1799.field_8037); }
    public int method_67532() { return selectedSlot; }

    /** Tops up matching main stacks, then fills empty main slots; the stack shrinks by what went in. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 slot = slots.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (slots.get(i).method_7960()) {
                class_1799 put = stack.method_7972();
                put.count = Math.min(stack.method_7947(), stack.method_7914());
                slots.set(i, put);
                stack.method_7934(put.count);
            }
        }
        return stack.method_7960();
    }
}
