// Stand-in for the host program: the words of the URScript language that no name may take.
package com.ur.view.polyscope;

public final class ReservedNames {

    private static final String[] KEYWORDS = {"def", "end", "if", "elif", "else", "while", "for", "return",
            "thread", "run", "kill", "global", "local", "and", "or", "not", "xor", "True", "False", "halt",
            "break", "continue", "pass", "sec", "enter_critical", "exit_critical"};

    private ReservedNames() {
    }

    public static String[] getAllKeywords() {
        return KEYWORDS.clone();
    }
}
