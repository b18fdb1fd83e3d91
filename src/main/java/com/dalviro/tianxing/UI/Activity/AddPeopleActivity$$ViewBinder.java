/*
 * Wires AddPeopleActivity's views and click handling: bind finds each view by resource id in the
 * source, casts it to the field's widget type and stores it on the target, and unbind clears the
 * same six fields. The back image and the ok button both get a click listener that forwards to the
 * target's onViewClicked, which tells them apart by view id. bind must run before the activity
 * reads these fields.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class AddPeopleActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.AddPeopleActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method that depend on this id; ButterKnife
        // puts it in the error it raises when a required view is missing from the layout.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        // DebouncingOnClickListener drops a click that comes in while an earlier one is still
        // being handled, so a quick double tap on ok reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.cardNum, "field 'cardNum'");
        target.cardNum = (EditText) finder.castView(view, R.id.cardNum, "field 'cardNum'");
        view = finder.findRequiredView(source, R.id.telNum, "field 'telNum'");
        target.telNum = (EditText) finder.castView(view, R.id.telNum, "field 'telNum'");
        view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
        target.ok = (Button) finder.castView(view, R.id.ok, "field 'ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tittle, "field 'tittle'");
        target.tittle = (TextView) finder.castView(view, R.id.tittle, "field 'tittle'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bind set, so after unbind the target holds no view references.
        target.imgBack = null;
        target.name = null;
        target.cardNum = null;
        target.telNum = null;
        target.ok = null;
        target.tittle = null;
    }

}
