/*
 * Lifecycle order matters: onAttach fills mPresenter from the foreground injector, onStart
 * attaches the presenter, and onStop detaches it before the superclass stops.
 */
package com.sylerio.guacamole.carmode.main.views;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sylerio.guacamole.carmode.main.presenters.CarModePresenter;
import com.sylerio.guacamole.injection.InjectorProvider;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Car mode screen; its presenter is attached while the fragment is started.
 */
public class CarModeFragment extends Fragment implements ICarModeView {

    @Inject
    CarModePresenter mPresenter;

    private final List<CarModeViewListener> mListeners = new LinkedList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach and before onStart, so mPresenter is set when onStart uses it;
        // without it onStart throws NullPointerException.
        InjectorProvider.getForegroundInjector().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onAttach(this);
    }

    @Override
    public void onStop() {
        mPresenter.onDetach(this);
        super.onStop();
    }

    @Override
    public void addListener(CarModeViewListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(CarModeViewListener listener) {
        // LinkedList.remove drops only the first equal entry, so a listener added twice stays
        // registered once.
        mListeners.remove(listener);
    }
}
