/*
 * Abstract base that exposes four spinners (spinnerLive, spinnerMovies, spinnerSeries and
 * spinnerTvArchive) as final fields, assigned in parameter order. It declares zero observed fields
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerDialogBindingBase extends ViewDataBinding {

    public final Spinner spinnerLive;
    public final Spinner spinnerMovies;
    public final Spinner spinnerSeries;
    public final Spinner spinnerTvArchive;

    public SpinnerDialogBindingBase(View root, Spinner spinnerLive, Spinner spinnerMovies, Spinner spinnerSeries,
            Spinner spinnerTvArchive) {
        super(null, root, 0);
        this.spinnerLive = spinnerLive;
        this.spinnerMovies = spinnerMovies;
        this.spinnerSeries = spinnerSeries;
        this.spinnerTvArchive = spinnerTvArchive;
    }

}
