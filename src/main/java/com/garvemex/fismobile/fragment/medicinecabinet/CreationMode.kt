package com.garvemex.fismobile.fragment.medicinecabinet

/** Whether the pharmacy search adds the participant's first pharmacy or changes it. */
enum class CreationMode { ADD, EDIT }
