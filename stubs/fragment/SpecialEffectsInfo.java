// Stand-in for androidx fragment's SpecialEffectsInfo: completing it runs its completion.
package fragment;

public class SpecialEffectsInfo {

    private final Runnable onComplete;

    public SpecialEffectsInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void completeSpecialEffect() {
        if (onComplete != null) onComplete.run();
    }
}
