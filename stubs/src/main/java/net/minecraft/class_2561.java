package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Text (class_2561): a literal text and appended texts, shown plain (formatting is dropped). */
public final class class_2561 {
    private final String literal;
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
        return this;
    }

    /** formatted */
    public class_2561 method_27695(class_124... formatting) {
        return this;
    }

    /** append */
    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The plain text, appended texts included. */
    public String getString() {
        StringBuilder text = new StringBuilder(literal);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }
}
