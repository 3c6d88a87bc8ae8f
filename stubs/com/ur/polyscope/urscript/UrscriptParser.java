// Stand-in for the robot controller's URScript parser: checks that a text is one expression and gives its AST as JSON.
package com.ur.polyscope.urscript;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrscriptParser {

    private static final Pattern TOKEN = Pattern.compile("(?<space>\\s+)|(?<number>(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?)"
            + "|(?<word>[A-Za-z_][A-Za-z0-9_]*)|(?<string>\"[^\"]*\")|(?<operator>==|!=|<=|>=|[-+*/%<>])"
            + "|(?<open>[(\\[])|(?<close>[)\\]])|(?<comma>,)");
    private static final List<String> OPERATOR_WORDS = Arrays.asList("and", "or", "xor");
    private static final List<String> KINDS = Arrays.asList("space", "number", "word", "string", "operator", "open", "close", "comma");
    private static final List<String> LITERALS = Arrays.asList("True", "False");

    private UrscriptParser() {
    }

    private static String kindOf(Matcher token) {
        for (String kind : KINDS) {
            if (token.group(kind) != null) {
                return kind.equals("word") && OPERATOR_WORDS.contains(token.group()) ? "operator" : kind;
            }
        }
        throw new IllegalStateException(token.group());
    }

    /** Returns null when the text is not one expression: an illegal character, unbalanced brackets, a missing operand or operator. */
    public static String parseExpression(String text) {
        Urscript ast = new Urscript();
        Deque<Character> open = new ArrayDeque<Character>();
        boolean operandExpected = true;
        String previous = "";
        boolean emptyAllowed = false;
        Matcher token = TOKEN.matcher(text);
        for (int position = 0; position < text.length(); position = token.end()) {
            token.region(position, text.length());
            if (!token.lookingAt()) {
                return null;
            }
            String kind = kindOf(token);
            if (kind.equals("space")) {
                continue;
            } else if (token.group().equals("not") || token.group().equals("-") && operandExpected) {
                if (!operandExpected) {
                    return null;
                }
            } else if (kind.equals("operator") || kind.equals("comma")) {
                if (operandExpected || kind.equals("comma") && open.isEmpty()) {
                    return null;
                }
                operandExpected = true;
            } else if (kind.equals("open")) {
                if (!operandExpected && !previous.equals("word") && !previous.equals("close")) {
                    return null;
                }
                open.push(token.group().equals("(") ? ')' : ']');
                emptyAllowed = !operandExpected || token.group().equals("[");
                operandExpected = true;
            } else if (kind.equals("close")) {
                if (open.isEmpty() || open.pop() != token.group().charAt(0) || operandExpected && !(previous.equals("open") && emptyAllowed)) {
                    return null;
                }
                operandExpected = false;
            } else {
                if (!operandExpected) {
                    return null;
                }
                if (kind.equals("word") && !LITERALS.contains(token.group())) {
                    ast.addIdentifier(token.group(), token.start(), token.end());
                }
                operandExpected = false;
            }
            previous = kind;
        }
        if (!open.isEmpty() || operandExpected) {
            return null;
        }
        try {
            return new ObjectMapper().writeValueAsString(ast);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
