// Stand-in for Mojang brigadier's Message: a text to show.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
