// Stand-in for Minecraft 1.16.5's ActionResult: an outcome with the item it leaves.
package net.minecraft.util;

public class ActionResult<T> {
    public ActionResult(ActionResultType type, T result) {
    }
}
