/*
 * Defines the rapier item: the constructor feeds its fixed combat stats into the settings before
 * the superclass is built, and the overrides give it a permanent glint, a plain default stack, no
 * right-click action and a long skill tooltip. The tooltip only lists key bindings and effects as
 * text; the skills themselves run elsewhere, keyed on this item being held in the main hand.
 */
package obvovan.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_9886;

public class LimitiousAerialDuelistItem extends class_1792 {
    // Custom stats: 4.0 base extra damage, -2.0 attack speed modifier
    private static final float EXTRA_DAMAGE = 4.0f;
    private static final float ATTACK_SPEED = -2.0f;

    public LimitiousAerialDuelistItem(class_1792.class_1793 settings) {
        // EXTRA_DAMAGE and ATTACK_SPEED are passed together with class_9886.field_52590 through
        // method_66333 on the settings, so the superclass only ever sees the already-adjusted
        // settings; changing the stats means changing these two constants.
        super(settings.method_66333(
            class_9886.field_52590,
            EXTRA_DAMAGE,
            ATTACK_SPEED
        ));
    }

    // Item has enchantment glint by default
    @Override
    public boolean method_7886(class_1799 stack) {
        // Returning true without looking at the stack means every stack of this item gets the
        // glint, whatever its components.
        return true;
    }

    @Override
    public class_1799 method_7854() {
        // Each call builds a new class_1799 from this item, so callers never share one default
        // stack instance.
        return new class_1799(this);
    }

    // No right-click usage
    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Each accept call adds one tooltip line in call order, and the empty-string lines act as
        // blank spacers; the numbers in the stat line are literal text, not read from EXTRA_DAMAGE
        // or ATTACK_SPEED, so they must be edited by hand if those constants change.
        textConsumer.accept(class_2561.method_43470("LIMITIOUS — DUELIST RAPIER")
            .method_27695(class_124.field_1065, class_124.field_1067));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("⚔ Execution-focused thrust weapon")
            .method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43470("✦ 10.0 ATK | 2.0 SPD | 3.0 blocks reach")
            .method_27692(class_124.field_1075));
        textConsumer.accept(class_2561.method_43470(""));
        
        textConsumer.accept(class_2561.method_43470("Skills:")
            .method_27695(class_124.field_1054, class_124.field_1073));
        // Each skill is a name line with its key hint appended through method_10852 in a second
        // style, followed by an indented description line.
        textConsumer.accept(class_2561.method_43470("» FLECHE").method_27692(class_124.field_1068)
            .method_10852(class_2561.method_43470(" [Shift+Space]").method_27692(class_124.field_1063)));
        textConsumer.accept(class_2561.method_43470("  8-block dash lunge").method_27692(class_124.field_1080));
        
        textConsumer.accept(class_2561.method_43470("» BIND RISE").method_27692(class_124.field_1068)
            .method_10852(class_2561.method_43470(" [Ctrl+Space]").method_27692(class_124.field_1063)));
        textConsumer.accept(class_2561.method_43470("  Vertical ascent slash").method_27692(class_124.field_1080));
        
        textConsumer.accept(class_2561.method_43470("» REDOUBLEMENT").method_27692(class_124.field_1068)
            .method_10852(class_2561.method_43470(" [Shift+S]").method_27692(class_124.field_1063)));
        textConsumer.accept(class_2561.method_43470("  Eight-cut flourish").method_27692(class_124.field_1080));
        
        textConsumer.accept(class_2561.method_43470("» PARRY").method_27692(class_124.field_1068)
            .method_10852(class_2561.method_43470(" [Hold Right-Click]").method_27692(class_124.field_1063)));
        textConsumer.accept(class_2561.method_43470("  Reflect damage & riposte").method_27692(class_124.field_1080));
        
        textConsumer.accept(class_2561.method_43470("» DISENGAGE").method_27692(class_124.field_1068)
            .method_10852(class_2561.method_43470(" [Tap Right-Click]").method_27692(class_124.field_1063)));
        textConsumer.accept(class_2561.method_43470("  Cancel attack, buff next hit").method_27692(class_124.field_1080));
        
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43470("⚡ Perfect Links reset cooldowns").method_27692(class_124.field_1076));
        textConsumer.accept(class_2561.method_43470("⚡ All skills suspend enemies mid-air").method_27692(class_124.field_1076));
        
        // The trailing spacer and the extra line are added only when type.method_8035() returns
        // true.
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("Advanced: Aerial juggle system").method_27692(class_124.field_1064));
        }
    }
}
