package obvovan;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side initialization for Limitious Aerial Duelist.
 * Registers keybindings and client-side event handlers.
 */
@Environment(EnvType.CLIENT)
public class LimitiousAerialDuelistClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        // Key bindings are registered first because the tick handler reads them on every tick.
        RapierKeybindings.register();
        RapierClientTickHandler.register();
    }
}
