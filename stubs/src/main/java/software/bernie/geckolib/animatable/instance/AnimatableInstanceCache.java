// Stand-in for the host (GeckoLib 4): animation state (none kept here).
package software.bernie.geckolib.animatable.instance;

public class AnimatableInstanceCache {}
