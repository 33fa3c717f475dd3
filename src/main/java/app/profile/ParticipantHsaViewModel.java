/*
 * Holds the HSA provider and a request state that reports the progress and outcome of a request
 * returning Unit.
 */
package app.profile;

import app.provider.ParticipantHsaProvider;

import kotlin.Unit;

import viewmodel.BaseViewModel;
import viewmodel.RequestState;

public final class ParticipantHsaViewModel extends BaseViewModel {
    public final ParticipantHsaProvider hsaProvider;
    public final RequestState<Unit> hsaState;

    public ParticipantHsaViewModel(ParticipantHsaProvider participantHsaProvider) {
        this.hsaProvider = participantHsaProvider;
        hsaState = newRequestState();
    }
}
