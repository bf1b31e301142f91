/*
 * Suspends while forwarding each neighbor-count value to a MeshFlowCollector of kind 0.
 */
package app.mesh

import hu.calvotra.service.MeshService

suspend fun MeshService.collectRouteFlow() {
        meshRouter.neighborCountState.collect(MeshFlowCollector(this, 0))
    }
