package contract

/** A repository that FADatabase.localRepository / repository<R>() hands out. */
interface Repository
