/*
 * Base dialog fragment that holds the injected user manager and user repository, plus a generic
 * builder for its subclasses. A builder collects texts into its own Bundle through chained
 * setters. build then reads the fragment type from the builder's declared type arguments, creates
 * that fragment and hands it a copy of the Bundle. Subclasses must read the texts back under the
 * same KEY_* constants.
 */
package cz.o2.active.dialogs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import cz.o2.active.application.UserManager;
import cz.o2.active.clean.domain.repository.user.UserRepository;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;

/**
 * Base of the app's dialog fragments. Title, message and button labels travel in the arguments
 * under the KEY_* keys; subclasses read them when they build their dialog.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    /**
     * The builder writes and the subclasses read under these strings, so both sides must use the
     * constants, not copies of the text.
     */
    public static final String KEY_TITLE = "net.xpece.android.app.BaseDialogFragment.TITLE";
    public static final String KEY_MESSAGE = "net.xpece.android.app.BaseDialogFragment.MESSAGE";
    public static final String KEY_POSITIVE = "net.xpece.android.app.BaseDialogFragment.POSITIVE";
    public static final String KEY_NEGATIVE = "net.xpece.android.app.BaseDialogFragment.NEGATIVE";
    public static final String KEY_NEUTRAL = "net.xpece.android.app.BaseDialogFragment.NEUTRAL";

    /**
     * Set by the injector, not by this class, which is why these fields are not private.
     */
    @Inject
    public UserManager userManager;

    @Inject
    public UserRepository userRepository;

    /**
     * Fills the arguments of a new dialog fragment of type F; build creates it. F is read from the
     * concrete builder's declared type arguments, so each dialog declares its own Builder.
     */
    public abstract static class BaseBuilder<B extends BaseBuilder<B, F>, F extends BaseDialogFragment> {
        @NonNull
        public final Context context;
        @NonNull
        public final Bundle arguments = new Bundle();

        public BaseBuilder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * The cast is valid only when B is the concrete builder itself, e.g. class X extends
         * BaseBuilder<X, Y>. This lets every setter return the subclass type for chaining.
         */
        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        /**
         * Calling a setter again replaces the earlier text under its key.
         */
        public B setTitle(CharSequence title) {
            arguments.putCharSequence(KEY_TITLE, title);
            return self();
        }

        public B setMessage(CharSequence message) {
            arguments.putCharSequence(KEY_MESSAGE, message);
            return self();
        }

        public B setPositiveButton(CharSequence text) {
            arguments.putCharSequence(KEY_POSITIVE, text);
            return self();
        }

        public B setNegativeButton(CharSequence text) {
            arguments.putCharSequence(KEY_NEGATIVE, text);
            return self();
        }

        public B setNeutralButton(CharSequence text) {
            arguments.putCharSequence(KEY_NEUTRAL, text);
            return self();
        }

        /**
         * Uses the platform's localized OK label, read through the builder's context.
         */
        public B addPositiveButton() {
            return setPositiveButton(context.getText(android.R.string.ok));
        }

        public B addNegativeButton() {
            return setNegativeButton(context.getText(android.R.string.cancel));
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public F build() {
            // Only the direct superclass is inspected. A builder that extends another concrete
            // builder without declaring its own type arguments gets a plain Class here and fails.
            Type type = getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalStateException(getClass() + " does not declare its dialog type.");
            }
            Class<F> fragmentClass = (Class<F>) ((ParameterizedType) type).getActualTypeArguments()[1];
            try {
                // The fragment class needs a no-argument constructor; any reflective failure is
                // rethrown as IllegalStateException.
                F fragment = fragmentClass.getDeclaredConstructor().newInstance();
                // This is a copy, so texts set after build do not change a fragment that is
                // already built.
                fragment.setArguments(new Bundle(arguments));
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + fragmentClass, e);
            }
        }
    }
}
