package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.*;

/**
 * Days, areas, artists and performances of the lineup, with favourites and the schedule.
 */
public final class ScheduleRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(24);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile ScheduleRepository instance;
    public final DayDao days;
    public final AreaDao areas;
    public final ArtistDao artists;
    public final PerformanceDao performances;
    public final FavoriteDao favorites;
    public final ScheduledDao scheduled;
    public final Flow dayList;

    public ScheduleRepository(final DayDao days, final AreaDao areas, final ArtistDao artists, final PerformanceDao performances, final FavoriteDao favorites, final ScheduledDao scheduled) {
        this.days = days;
        this.areas = areas;
        this.artists = artists;
        this.performances = performances;
        this.favorites = favorites;
        this.scheduled = scheduled;
        this.dayList = days.days();
    }

    public static ScheduleRepository instance(final DayDao days, final AreaDao areas, final ArtistDao artists, final PerformanceDao performances, final FavoriteDao favorites, final ScheduledDao scheduled) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new ScheduleRepository(days, areas, artists, performances, favorites, scheduled);
            }
        }
        return instance;
    }
}
