/*
 * Declares an interface with no members, so it defines no calls.
 */
package com.garvemex.fismobile.api.service

interface ApiHandshakeService
