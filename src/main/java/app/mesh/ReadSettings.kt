/*
 * Suspending shortcut that returns the service's transport settings unchanged.
 */
package app.mesh

import hu.calvotra.service.MeshService

suspend fun MeshService.readSettings() =
        settings.getTransportSettings()
