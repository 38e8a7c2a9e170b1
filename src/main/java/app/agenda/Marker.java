package app.agenda;

/**
 * The Static DAO as FADatabase names it (staticDao()); its members are StaticDao's.
 */
public interface Marker extends dao.StaticDao {
}
