// Stand-in for androidx fragment's animation effect info (renamed).
package transition;

import effects.EffectInfo;

public final class AnimationInfo extends EffectInfo {

    public AnimationInfo(Runnable onComplete) {
        super(onComplete);
    }
}
