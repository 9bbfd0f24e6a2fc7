/*
 * Shows a dialog inside the current activity by adding a full-size root view to its content frame,
 * without opening a separate window. The constructor inflates the root and puts the Dialog's view
 * in the top-pinned lead container. It then attaches click listeners to every view in that tree
 * and makes a touch on the minor backdrop dismiss the dialog. show() attaches the root and plays
 * slide-in and fade-in animations. dismiss() plays the reverse and removes the root once the
 * slide-out ends.
 */
package com.dravenex.dialogplus;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.dravenex.R;

/**
 * @desc: 对话框
 */
public class DialogPlus{
    /**
     * Set by show and cleared by dismiss, so a second dismiss, for example back followed by an
     * outside touch, neither replays the exit animations nor removes the root again.
     */
    private boolean isShowing;
    /**
     * The in/out pair slides the lead container; the alpha pair fades the minor backdrop.
     */
    private Animation inAnim;
    private Animation alphaInAnim;
    private Animation alphaOutAnim;

    private Dialog dialog;
    private Context context;
    private ViewGroup rootView;
    private Animation outAnim;
    /**
     * The activity's android.R.id.content frame, to which rootView is added in show and from which
     * it is removed after the slide-out.
     */
    private ViewGroup decorView;
    private ViewGroup leadContainer;
    private View minorContainer;
    private OnClickListener onClickListener;

    /**
     * Entry point: set a Dialog and a click listener on the returned builder, then call create.
     * The constructor asks the Dialog for its view, so it must be set first.
     */
    public static DialogPlusBuilder newDialogPlus(Context context) {
        return new DialogPlusBuilder(context);
    }
    DialogPlus(DialogPlusBuilder builder){
        // The builder's context must be an Activity, because the constructor casts it and reads
        // its window.
        Activity activity = (Activity) builder.getContext();
        context = builder.getContext();
        dialog=builder.getDialog();

        LayoutInflater inflater = LayoutInflater.from(context);
        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // attachToRoot is false because the root is attached only in show, and attached again on
        // each later show.
        rootView = (ViewGroup) inflater.inflate(R.layout.dialog_plus_root_view, decorView, false);
        leadContainer = (ViewGroup) rootView.findViewById(R.id.lead_container);
        minorContainer = (ViewGroup) rootView.findViewById(R.id.minor_container);
        onClickListener=builder.getOnClickListener();

        // Replaces the inflated params so the overlay fills the whole content frame.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.findViewById(R.id.minor_container).setBackgroundResource(R.color.minor_background);

        // Top gravity pins the dialog to the top edge, where the in_top and out_top animations
        // slide it.
        leadContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        inAnim = AnimationUtils.loadAnimation(context, R.anim.in_top);
        outAnim = AnimationUtils.loadAnimation(context, R.anim.out_top);
        alphaInAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        alphaOutAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_out);

        // Added to leadContainer here, so getView must return a view that has no parent yet;
        // addView throws otherwise.
        View leadView = dialog.getView(inflater, rootView);
        leadContainer.addView(leadView);

        // Runs after the view is built, so every nested child, buttons included, reports clicks to
        // onClickListener.
        assignClickListenerRecursively(leadView);

        initCancelable();
    }

    /**
     * 递归给每个子View注册OnClickListener
     *
     * @param parent
     *		父布局
     */
    private void assignClickListenerRecursively(View parent) {
        if (parent == null) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // Depth-first, children before their parent and last child first. Every view,
            // containers included, gets a listener, replacing any click listener the Dialog had
            // set.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View childView = group.getChildAt(i);
                assignClickListenerRecursively(childView);
            }
        }
        setClickListener(parent);
    }

    /**
     * 给View注册OnClickListser
     * @param view
     */
    private void setClickListener(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the Dialog's text at click time, so the listener gets what is typed at
                // that moment along with the view that was tapped.
                onClickListener.onClick(dialog.getText(),view);
            }
        });
    }

    public void show() {
        // Marked as shown before attaching, so a dismiss that arrives during the entry animation
        // is honoured.
        isShowing = true;
        onAttached(rootView);
    }

    private void onAttached(View view) {
        decorView.addView(view);
        leadContainer.startAnimation(inAnim);
        minorContainer.startAnimation(alphaInAnim);
        // Focus lets key events reach leadContainer's key listener.
        leadContainer.requestFocus();
        // Back is handled on release: ACTION_UP with KEYCODE_BACK dismisses the dialog and
        // consumes the event. Other keys and actions return false and pass on.
        dialog.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v,int keyCode, KeyEvent event) {
                boolean isBack=false;
                switch(event.getAction()){
                    case KeyEvent.ACTION_UP:
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismiss();
                            isBack=true;
                        }
                        break;
                }
                return isBack;
            }
        });
        // Consumes every key-down that reaches leadContainer, back included, so the matching up
        // event is what triggers dismissal.
        leadContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
    }

    private void initCancelable() {
        minorContainer = rootView.findViewById(R.id.minor_container);
        minorContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on the first touch-down on the backdrop; returning false leaves the
                // event unconsumed.
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    dismiss();
                }
                return false;
            }
        });

    }
    public void dismiss() {
        //防止多次执行动画
        if(isShowing){
            isShowing=false;
            // Hides the soft keyboard using the lead container's window before the exit animation
            // starts.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(leadContainer.getWindowToken(), 0);

            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal waits for the slide-out to finish; once detached, the same root can
                    // be attached again by a later show.
                    decorView.removeView(rootView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            leadContainer.startAnimation(outAnim);
            minorContainer.startAnimation(alphaOutAnim);
        }
    }
}
