// Stand-in for Mojang brigadier's CommandDispatcher: walks the registered trees word by word and runs the last node.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        List<ArgumentBuilder<S, ?>> children = roots;
        while (reader.canRead()) {
            if (node != null) {
                reader.skip(); // the space after the last node
            }
            ArgumentBuilder<S, ?> next = null;
            int start = reader.getCursor();
            // The first child in registration order whose requirement passes and which parses up
            // to a space or the end is taken, and a later word that fails never sends it back to
            // try another child; brigadier instead tries every matching branch and keeps the best
            // parse.
            for (ArgumentBuilder<S, ?> child : children) {
                reader.setCursor(start);
                Object value = child.getRequirement().test(source) ? child.parse(reader) : null;
                if (value != null && reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ')) {
                    if (child instanceof RequiredArgumentBuilder) {
                        arguments.put(child.getName(), value);
                    }
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
            }
            node = next;
            children = next.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
