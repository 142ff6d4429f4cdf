package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Text (class_2561), here a literal text with formatting and appended texts. */
public final class class_2561 {
    private final String literal;
    private final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal) {
        this.literal = literal;
    }

    /** literal */
    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }

    /** formatted */
    public class_2561 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    /** formatted */
    public class_2561 method_27695(class_124[] formatting) {
        this.formatting.addAll(List.of(formatting));
        return this;
    }

    /** append */
    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public List<class_124> formatting() {
        return formatting;
    }

    /** The plain text, appended texts included. */
    public String getString() {
        StringBuilder text = new StringBuilder(literal);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
