package com.garvemex.fismobile.repository.model.profile

/** One of the participant's dependents, a row of the profile's dependents list. */
class Dependent
