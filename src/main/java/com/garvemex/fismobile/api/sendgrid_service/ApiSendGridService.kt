package com.garvemex.fismobile.api.sendgrid_service

interface ApiSendGridService
