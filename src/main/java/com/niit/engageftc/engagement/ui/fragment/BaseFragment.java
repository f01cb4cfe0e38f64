package com.niit.engageftc.engagement.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base class for reuse of Create/Bind View component
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Get All Components ID and initialize it.
     *
     * @param mView id
     */
    public abstract void getViewIds(View mView);

    /**
     * Set Listener for all components that requires them
     */
    public abstract void setListeners();

    /**
     * Override click functionality for any view.
     */
    @Override
    public abstract void onClick(View v);

}
