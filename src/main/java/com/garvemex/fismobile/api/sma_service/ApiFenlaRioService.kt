/*
 * Declares an interface with no members, so it defines no calls.
 */
package com.garvemex.fismobile.api.sma_service

interface ApiFenlaRioService
