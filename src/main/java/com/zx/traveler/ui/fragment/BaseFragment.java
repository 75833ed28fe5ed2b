package com.zx.traveler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

/**
 * Base for the app's fragments; the defaults do nothing.
 */
public class BaseFragment extends Fragment {

    protected g_2 imageLoader = g_2.a();

    protected d_2 displayOptions;
    protected d_2 smallImageOptions;

    /**
     * Returning false leaves the key event to the caller's default handling.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDataRefresh() {

    }

    /**
     * Empty on purpose here; subclasses calling super get no default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both option sets exist only after this method runs. A subclass overriding onCreateView
        // must call super to get them. The two differ only in the argument 0 versus 100.
        displayOptions = new f_2()
                .a(true).b(true).c(true).a(new com.b.a.b.c.b(0)).a();

        smallImageOptions = new f_2()
                .a(true).b(true).c(true).a(new com.b.a.b.c.b(100)).a();

        // This returns the Fragment default; subclasses inflate their own root view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
