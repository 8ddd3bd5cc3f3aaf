// Stand-in for Mojang's Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Function;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<CommandNode<S>> arguments = new ArrayList<>();
	private Command<S> command;
	private CommandNode<S> target;
	private Function<CommandContext<S>, Collection<S>> modifier;
	private boolean forks;

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	/**
	 * Brigadier's then throws IllegalStateException once forward has set a redirect target; this
	 * stub adds the child regardless.
	 */
	public T then(ArgumentBuilder<S, ?> argument) {
		arguments.add(argument.build());
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public T forward(CommandNode<S> target, Function<CommandContext<S>, Collection<S>> modifier, boolean fork) {
		this.target = target;
		this.modifier = modifier;
		this.forks = fork;
		return getThis();
	}

	protected CommandNode<S> build(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions) {
		CommandNode<S> node = new CommandNode<>(name, type, command, suggestions, target, modifier, forks);
		arguments.forEach(node::addChild);
		return node;
	}
}
