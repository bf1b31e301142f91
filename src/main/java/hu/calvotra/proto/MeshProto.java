/*
 * Non-instantiable holder whose extension-registration hook leaves any given registry unchanged.
 */
package hu.calvotra.proto;

public final class MeshProto {
    private MeshProto() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
}
