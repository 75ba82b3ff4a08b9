package net.fabricmc.api;

/** Stand-in for the Fabric loader's Environment: marks code for one side. */
public @interface Environment {
    EnvType value();
}
