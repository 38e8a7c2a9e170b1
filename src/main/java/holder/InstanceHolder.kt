package holder

/** The lock a repository class creates its single instance under; [kind] names the repository. */
class InstanceHolder(@JvmField val kind: Int = 0)
