/*
 * Holds the suspended state of OnboardingActivity.generateAvatar: the resume result, a label and
 * the activity. This lets that call be re-entered when it resumes.
 */
package app.onboarding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import hu.calvotra.ui.onboarding.OnboardingActivity;

public final class OnboardingContinuation extends ContinuationImpl {
    public OnboardingActivity lastActivity;
    public Object result;
    public int label;
    public final OnboardingActivity activity;

    public OnboardingContinuation(OnboardingActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before generateAvatar is re-entered with this same
        // continuation object.
        this.label |= Integer.MIN_VALUE;
        return OnboardingActivity.generateAvatar(this.activity, this);
    }
}
