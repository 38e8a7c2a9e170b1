package data.repository;

import androidx.room.h_2;
import androidx.room.u_2;

import com.nortavan.core.database.FADatabase_Impl;

import app.agenda.Marker;
import app.factory.ServiceFactory;
import app.ui5.VariantHolder;
import ui.subtitle.StatementCallable;

import stream.QueryFlow;

import contract.Repository;

public final class StaticRepository implements Repository {
    public static final ServiceFactory lock;
    public static volatile StaticRepository instance;
    public final Marker database;
    public final QueryFlow settings;

    public StaticRepository(final Marker database) {
        this.database = database;
        final VariantHolder variantHolder = (VariantHolder) database;
        // A null database fails here with NullPointerException.
        variantHolder.getClass();
        // Reads only the row with id 1. The result has at most one row and is empty when that row
        // is absent.
        this.settings = h_2.a((FADatabase_Impl) variantHolder.primary, new String[]{"static"}, new StatementCallable(variantHolder, 13, u_2.e(0, "SELECT * FROM static WHERE id = 1 LIMIT 1")));
    }

    static {
        lock = new ServiceFactory(25);
    }
}
