/*
 * Builds the graphics-layer block for an enter/exit animation from up to three deferred animations
 * (alpha, scale, transform origin), the owning transition and the enter and exit specs given at
 * construction. a() asks each non-null deferred animation for its data, feeding it spec and target
 * functions built from the enter and exit transitions. It then works out a transform origin from
 * their scale settings and wraps the three results in one block returned as a Function1. A null
 * deferred animation yields null data, which the block receives as is.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.ui.graphics.TransformOrigin;

import kotlin.jvm.functions.Function1;

public final class a_2 implements GraphicsLayerBlockForEnterExit {
    /**
     * Each deferred animation field may be null; a() checks every one before use.
     */
    public final Transition.DeferredAnimation a;
    public final Transition.DeferredAnimation b;
    public final Transition c;
    public final EnterTransition d;
    public final ExitTransition e;
    public final Transition.DeferredAnimation f;

    public a_2(Transition.DeferredAnimation alphaAnimation, Transition.DeferredAnimation scaleAnimation, Transition transition, EnterTransition enterTransition, ExitTransition exitTransition, Transition.DeferredAnimation transformOriginAnimation) {
        this.a = alphaAnimation;
        this.b = scaleAnimation;
        this.c = transition;
        this.d = enterTransition;
        this.e = exitTransition;
        this.f = transformOriginAnimation;
    }

    @Override // androidx.compose.animation.GraphicsLayerBlockForEnterExit
    public final Function1 a() {
        TwoWayConverter<TransformOrigin, AnimationVector2D> twoWayConverter = EnterExitTransitionKt.a;
        EnterTransition enterTransition = this.d;
        Transition.DeferredAnimation deferredAnimation = this.a;
        ExitTransition exitTransition = this.e;
        Transition.DeferredAnimation.DeferredAnimationData deferredAnimationData = null;
        // Alpha and scale each get a spec function and a target-value function built from the same
        // enter and exit pair.
        Transition.DeferredAnimation.DeferredAnimationData deferredAnimationData2 = deferredAnimation != null ? deferredAnimation.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$1(enterTransition, exitTransition), new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$2(enterTransition, exitTransition)) : null;
        Transition.DeferredAnimation deferredAnimation2 = this.b;
        Transition.DeferredAnimation.DeferredAnimationData deferredAnimationData3 = deferredAnimation2 != null ? deferredAnimation2.a(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$1(enterTransition, exitTransition), new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$2(enterTransition, exitTransition)) : null;
        TransformOrigin transformOrigin = null;
        // The transform origin comes from a scale pivot: in PreEnter the enter scale wins and the
        // exit scale is the fallback, in any other state the order is reversed, and with no scale
        // on either side it stays null.
        if (this.c.a.a() == EnterExitState.PreEnter) {
            Scale scale = enterTransition.a().d;
            if (scale != null) {
                transformOrigin = new TransformOrigin(scale.b);
            } else {
                Scale scale2 = exitTransition.a().d;
                if (scale2 != null) {
                    transformOrigin = new TransformOrigin(scale2.b);
                }
            }
        } else {
            Scale scale3 = exitTransition.a().d;
            if (scale3 != null) {
                transformOrigin = new TransformOrigin(scale3.b);
            } else {
                Scale scale4 = enterTransition.a().d;
                if (scale4 != null) {
                    transformOrigin = new TransformOrigin(scale4.b);
                }
            }
        }
        Transition.DeferredAnimation deferredAnimation3 = this.f;
        if (deferredAnimation3 != null) {
            // The origin picked above, possibly null, goes into the target function, while the
            // spec is the shared instance G.
            deferredAnimationData = deferredAnimation3.a(EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$1.G, new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$2(transformOrigin, enterTransition, exitTransition));
        }
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$block$1(deferredAnimationData2, deferredAnimationData3, deferredAnimationData);
    }
}
