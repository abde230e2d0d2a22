// Stand-in for Minecraft 1.16.5's CompoundNBT: named tags of type byte (1), int (3) and string (8).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean func_74767_n(String key) {
        Object value = tags.get(key);
        // Only a byte tag counts; Minecraft reads any numeric tag here.
        return value instanceof Byte && (Byte) value != 0;
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public int func_74762_e(String key) {
        Object value = tags.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, value);
    }

    public String func_74779_i(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, value);
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    public boolean func_150297_b(String key, int tagType) {
        Object value = tags.get(key);
        // Type 99, any number in Minecraft, never matches here.
        int type = value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8 : 0;
        return value != null && type == tagType;
    }
}
