// Stand-in for androidx fragment's special-effect info (renamed): completing it runs its completion.
package effects;

public class EffectInfo {

    private final Runnable onComplete;

    public EffectInfo(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void complete() {
        if (onComplete != null) onComplete.run();
    }
}
