// Stand-in for androidx fragment's AnimationInfo (of its DefaultSpecialEffectsController).
package fragment;

public final class AnimationInfo extends SpecialEffectsInfo {

    public AnimationInfo(Runnable onComplete) {
        super(onComplete);
    }
}
