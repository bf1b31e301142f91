/*
 * Suspends while forwarding each inbound router message to a MeshFlowCollector of kind 1.
 */
package app.mesh

import hu.calvotra.service.MeshService

suspend fun MeshService.collectMessageFlow() {
        meshRouter.inboundFlow.collect(MeshFlowCollector(this, 1))
    }
