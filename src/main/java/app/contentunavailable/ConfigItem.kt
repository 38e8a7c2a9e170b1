package app.contentunavailable

/** A row's configuration: what one row of a list shows; a renderer (app.render.FARenderer) draws it. */
interface ConfigItem
