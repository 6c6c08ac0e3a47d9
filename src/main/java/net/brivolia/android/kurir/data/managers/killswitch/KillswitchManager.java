/*
 * Contract for the killswitch notice: a stream of killswitches to act on, plus saving one and
 * recording that the user dismissed it. The nested event only carries a killswitch.
 */
package net.brivolia.android.kurir.data.managers.killswitch;

import io.reactivex.Observable;

import net.brivolia.android.kurir.data.models.Killswitch;

public interface KillswitchManager {

    Observable<Killswitch> getKillswitchAsObservable();

    void killswtithcDismissed(Killswitch killswitch);

    void saveKillswitch(Killswitch killswitch);


    class KillswitchViewEvent {
        public Killswitch killswitch;

        public KillswitchViewEvent(Killswitch killswitch) {
            this.killswitch = killswitch;
        }
    }
}
