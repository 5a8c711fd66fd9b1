// Stand-in for the host (GeckoLib 4): animation controllers (none supported here).
package software.bernie.geckolib.animation;

public class AnimatableManager {
    public static final class ControllerRegistrar {}
}
