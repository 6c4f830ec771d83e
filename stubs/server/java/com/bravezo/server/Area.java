/*
 * The project's replacement server: a small stand-in for the company's backend, which can't be had.
 * Used only by the tests and the start; never compiled into the app.
 */
package com.bravezo.server;

/**
 * One product area's endpoints. Each area is one class that adds its handlers to the server;
 * Server.AREAS lists the areas the server starts with.
 */
public interface Area {
    void register(Server s);
}
