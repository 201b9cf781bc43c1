/*
 * Holds the user EQ data access object and the flow of all user EQs it observes; the flow is
 * obtained once, at construction.
 */
package equalizer;

import androidx.annotation.NonNull;

import java.util.List;

import app.equalizer.UserEq;
import app.equalizer.UserEqDao;
import kotlinx.coroutines.flow.Flow;

public final class EqRepository {
    /** Data access object of the user EQs. */
    public final UserEqDao userEqDao;

    public final Flow<List<UserEq>> userEqs;

    public EqRepository(@NonNull UserEqDao userEqDao) {
        this.userEqDao = userEqDao;
        this.userEqs = userEqDao.observeAll();
    }
}
