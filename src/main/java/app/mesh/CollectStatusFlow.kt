package app.mesh

import hu.calvotra.service.MeshService

/** Ping/status események → broadcast az App fele */
    suspend fun MeshService.collectStatusFlow() {
        // kind 2 reaches the else branch and broadcasts ping results.
        meshRouter.pongFlow.collect(MeshFlowCollector(this, 2))
    }
